/*
 * Holds a bare id for a detail request, with no credential.
 */
package com.obvarel.app.network.request;

public class DetailRequest {
    private String id;

    public DetailRequest(String id) {
        this.id = id;
    }
}
