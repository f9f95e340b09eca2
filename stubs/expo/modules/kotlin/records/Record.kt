// Stand-in for Expo's records: a Record is a class whose @Field properties are filled from a
// JavaScript object by name.
package expo.modules.kotlin.records

interface Record

@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class Field(val key: String = "")
