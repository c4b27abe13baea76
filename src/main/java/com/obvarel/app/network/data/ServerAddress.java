package com.obvarel.app.network.data;

/**
 * Gson model for one level of the server's address hierarchy. No member is read by the app.
 */
public class ServerAddress {
}
