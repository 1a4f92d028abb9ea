package com.bun.supplier;

/**
 * Stand-in for the MSA device-id service's listener (outside code, a device's service).
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
