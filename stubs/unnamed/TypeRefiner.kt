// Stand-in for Kotlin reflection's refiner that resolves a type again in another module.
package unnamed

interface TypeRefiner
