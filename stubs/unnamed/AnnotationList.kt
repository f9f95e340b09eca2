// Stand-in for Kotlin reflection's annotations of a declaration.
package unnamed

interface AnnotationList : Iterable<AnnotationDescriptor>
