/*
 * Array helpers: one creates a null-filled array with the same runtime element type as a reference
 * array, and the other checks an exclusive end index against a size.
 */
package q2

// Cria um array com o mesmo tipo de componente de reference
fun <T : Any> arrayOfNulls(reference: Array<T>, size: Int): Array<T?> {
    // The new array has the reference array's runtime element type, not Object; the cast is
    // unchecked.
    val result = java.lang.reflect.Array.newInstance(reference.javaClass.componentType, size) as Array<T?>
    return result
}

// Valida que toIndex não passa do tamanho
fun copyOfRangeToIndexCheck(toIndex: Int, size: Int) {
    // toIndex equal to size is allowed, since it is an exclusive end.
    if (toIndex > size) {
        // Example: toIndex 5 with size 4 throws, while toIndex 4 passes.
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}
