/*
 * Runs the loader start checks through the Fabric entry points.
 */
package io.github.lorrilin;

class FabricStartTest extends LoaderStartTest {
    String loader() { return "fabric"; }
}
