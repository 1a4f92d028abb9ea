package com.bun.supplier;

/**
 * Stand-in for the MSA device-id service's answer (outside code, a device's service).
 */
public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
