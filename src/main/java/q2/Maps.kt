/*
 * Map builders and converters that return the shared empty map for no entries, a singleton map for
 * one entry, and an insertion-ordered LinkedHashMap otherwise. mapOf and the sized toMap paths
 * presize the LinkedHashMap with mapCapacity, so all entries fit without rehashing. When the count
 * is unknown, the map is built at default capacity and compacted afterwards.
 */
package q2

// Mapa vazio compartilhado
fun <K, V> emptyMap(): Map<K, V> = kotlin.collections.emptyMap()

// Cria um mapa a partir dos pares informados
fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> {
    // Later duplicate keys overwrite the value but keep the first key's position.
    return if (pairs.isNotEmpty()) pairs.toMap(LinkedHashMap(mapCapacity(pairs.size))) else emptyMap()
}

// Reduz mapas com zero ou um elemento a versões compactas
fun <K, V> Map<K, V>.optimizeReadOnlyMap(): Map<K, V> {
    // Two or more entries return the receiver itself, not a copy.
    return when (size) {
        0 -> emptyMap()
        1 -> toSingletonMap()
        else -> this
    }
}

// Insere todos os pares no mapa
fun <K, V> MutableMap<K, V>.putAll(pairs: Iterable<Pair<K, V>>) {
    // A pair whose key is already present replaces its value.
    for ((key, value) in pairs) put(key, value)
}

// Insere todos os pares no mapa
fun <K, V> MutableMap<K, V>.putAll(pairs: Array<out Pair<K, V>>) {
    for ((key, value) in pairs) put(key, value)
}

// Converte os pares em mapa
fun <K, V> Iterable<Pair<K, V>>.toMap(): Map<K, V> {
    if (this is Collection) {
        return when (size) {
            0 -> emptyMap()
            // A List is read with get(0), skipping the iterator.
            1 -> mapOf(if (this is List<Pair<K, V>>) get(0) else iterator().next())
            else -> toMap(LinkedHashMap(mapCapacity(size)))
        }
    }
    // Size is unknown here, so the map starts at default capacity and optimizeReadOnlyMap() then compacts it.
    return toMap(LinkedHashMap<K, V>()).optimizeReadOnlyMap()
}

// Insere os pares no mapa de destino e o devolve
fun <K, V, M : MutableMap<K, V>> Iterable<Pair<K, V>>.toMap(destination: M): M {
    destination.putAll(this)
    return destination
}

// Copia o mapa, usando versões compactas para zero ou um elemento
fun <K, V> Map<K, V>.toMap(): Map<K, V> {
    // Two or more entries are always copied, so the result never shares storage with the receiver.
    return when (size) {
        0 -> emptyMap()
        1 -> toSingletonMap()
        else -> toLinkedMap()
    }
}

// Insere os pares no mapa de destino e o devolve
fun <K, V, M : MutableMap<K, V>> Array<out Pair<K, V>>.toMap(destination: M): M {
    destination.putAll(this)
    return destination
}

// Cópia preservando a ordem de inserção
fun <K, V> Map<K, V>.toLinkedMap(): Map<K, V> = LinkedHashMap(this)

// Capacidade inicial de um HashMap que guarda expectedSize elementos sem crescer
fun mapCapacity(expectedSize: Int): Int = when {
    // Negative sizes pass through unchanged.
    expectedSize < 0 -> expectedSize
    // Small sizes add one: 0 gives 1, 1 gives 2, 2 gives 3.
    expectedSize < 3 -> expectedSize + 1
    // Example: 12 gives 12 / 0.75 + 1 = 17, enough for 12 entries under the default 0.75 load
    // factor; sizes from 2^30 up get Int.MAX_VALUE.
    expectedSize < (1 shl 30) -> ((expectedSize / 0.75F) + 1.0F).toInt()
    else -> Int.MAX_VALUE
}

// Mapa imutável com um único par
fun <K, V> mapOf(pair: Pair<K, V>): Map<K, V> = java.util.Collections.singletonMap(pair.first, pair.second)

// Mapa imutável com a única entrada deste mapa
fun <K, V> Map<K, V>.toSingletonMap(): Map<K, V> = entries.first().let { java.util.Collections.singletonMap(it.key, it.value) }
