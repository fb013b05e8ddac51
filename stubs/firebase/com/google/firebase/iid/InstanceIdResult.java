/*
 * Stand-in for the push messaging library's instance id result: the token of this app install.
 */
package com.google.firebase.iid;

public interface InstanceIdResult
{
    String getToken();
}
