package io.github.galdalio.brivotra

/**
 * NOTE: this is always assumed to be ws and not wss
 */
data class ConnectionInformation(
    val port: Int,
    val hosts: List<String>
)
