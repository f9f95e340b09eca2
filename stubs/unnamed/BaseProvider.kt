// Stand-in for the base of providers that give items for keys (invented name here).
package unnamed

interface BaseProvider
