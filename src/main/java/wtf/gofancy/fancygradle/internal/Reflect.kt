/*
 * Looks up a class's member property by its exact declared type, through Kotlin reflection, and
 * makes it accessible.
 */
package wtf.gofancy.fancygradle.internal

import kotlin.reflect.*
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

fun <T : Any> KClass<T>.reflect() = ClassReflection(this)

class ClassReflection<T : Any>(val type: KClass<T>) {
    // The match is exact KType equality, so nullability must agree, and the first match wins; null
    // means no property matched.
    @Suppress("UNCHECKED_CAST")
    inline fun <reified P> propertyOfType() =
        type.memberProperties.find { it.returnType == typeOf<P>() }?.also { it.isAccessible = true } as KProperty1<T, P>?
}
