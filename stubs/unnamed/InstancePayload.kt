// Stand-in for React Native's surface (invented name here): the app component it runs.
package unnamed

class InstancePayload(@JvmField val moduleName: String)
