/*
 * Empty marker event; DocumentsTest posts it on EventBus once storage access is allowed.
 */
package com.fenvidor.erhrth.phoneban.base;

public class PermissionGrantedEvent {
}
