/*
 * Declares a Runnable subtype with no added members, usable wherever a Runnable is expected.
 */
package gu

interface UnitTask : Runnable
