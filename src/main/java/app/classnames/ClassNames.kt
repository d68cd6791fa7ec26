/*
 * Exposes two types' canonical names as static string fields for Java callers.
 */
package app.classnames

import types.FirstNamedType
import types.SecondNamedType

object ClassNames {
    /**
     * Cast throws if canonicalName is null.
     */
    @JvmField
    val firstClassName = FirstNamedType::class.java.canonicalName as String

    @JvmField
    val secondClassName = SecondNamedType::class.java.canonicalName as String
}
