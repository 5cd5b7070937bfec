package runtime

/**
 * Marks a binding adapter; it carries no values and changes nothing at run time.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class SerializerAnnotation
