package ck0

/** Root of the observer interfaces of this package. */
interface Observer
