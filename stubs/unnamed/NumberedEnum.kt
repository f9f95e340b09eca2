// Stand-in for protobuf-lite's enum interface: the enum's values carry their wire numbers.
package unnamed

interface NumberedEnum
