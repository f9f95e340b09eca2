// Stand-in for protobuf-lite's error for building a message whose required fields are not all set.
package unnamed

class MissingFieldsException : RuntimeException("Message was missing required fields.")
