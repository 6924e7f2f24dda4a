package q2

// Mapa vazio compartilhado
fun <K, V> d(): Map<K, V> = emptyMap()

// Cria um mapa a partir dos pares informados
fun <K, V> e(vararg pairs: Pair<K, V>): Map<K, V> {
    // Later duplicate keys overwrite the value but keep the first key's position.
    return if (pairs.isNotEmpty()) pairs.l(LinkedHashMap(a(pairs.size))) else d()
}

// Reduz mapas com zero ou um elemento a versões compactas
fun <K, V> Map<K, V>.f(): Map<K, V> {
    return when (size) {
        0 -> d()
        1 -> c()
        else -> this
    }
}

// Insere todos os pares no mapa
fun <K, V> MutableMap<K, V>.g(pairs: Iterable<Pair<K, V>>) {
    for ((key, value) in pairs) put(key, value)
}

// Insere todos os pares no mapa
fun <K, V> MutableMap<K, V>.h(pairs: Array<out Pair<K, V>>) {
    for ((key, value) in pairs) put(key, value)
}

// Converte os pares em mapa
fun <K, V> Iterable<Pair<K, V>>.i(): Map<K, V> {
    if (this is Collection) {
        return when (size) {
            0 -> d()
            // A List is read with get(0), skipping the iterator.
            1 -> b(if (this is List<Pair<K, V>>) get(0) else iterator().next())
            else -> j(LinkedHashMap(a(size)))
        }
    }
    // Size is unknown here, so the map starts at default capacity and f() then compacts it.
    return j(LinkedHashMap<K, V>()).f()
}

// Insere os pares no mapa de destino e o devolve
fun <K, V, M : MutableMap<K, V>> Iterable<Pair<K, V>>.j(destination: M): M {
    destination.g(this)
    return destination
}

// Copia o mapa, usando versões compactas para zero ou um elemento
fun <K, V> Map<K, V>.k(): Map<K, V> {
    return when (size) {
        0 -> d()
        1 -> c()
        else -> m()
    }
}

// Insere os pares no mapa de destino e o devolve
fun <K, V, M : MutableMap<K, V>> Array<out Pair<K, V>>.l(destination: M): M {
    destination.h(this)
    return destination
}

// Cópia preservando a ordem de inserção
fun <K, V> Map<K, V>.m(): Map<K, V> = LinkedHashMap(this)

// Capacidade inicial de um HashMap que guarda expectedSize elementos sem crescer
fun a(expectedSize: Int): Int = when {
    expectedSize < 0 -> expectedSize
    expectedSize < 3 -> expectedSize + 1
    expectedSize < (1 shl 30) -> ((expectedSize / 0.75F) + 1.0F).toInt()
    else -> Int.MAX_VALUE
}

// Mapa imutável com um único par
fun <K, V> b(pair: Pair<K, V>): Map<K, V> = java.util.Collections.singletonMap(pair.first, pair.second)

// Mapa imutável com a única entrada deste mapa
fun <K, V> Map<K, V>.c(): Map<K, V> = entries.first().let { java.util.Collections.singletonMap(it.key, it.value) }
