/*
 * Runs the loader start checks through the NeoForge entry points.
 */
package io.github.lorrilin;

class NeoForgeStartTest extends LoaderStartTest {
    String loader() { return "neoforge"; }
}
