package vdrsupport;

/** Status once handed to the VDR provider (the call is deprecated and does nothing). */
public class VdrStatus {
}
