package com.pridetor.services;

/**
 * Receives the loyalty server's reply to a check-in.
 */
public interface CheckInListener {
    void checkInResponse(String response);
}
