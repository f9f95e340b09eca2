// Stand-in for what an item provider gives for a key (invented name here).
package unnamed

interface ItemView
