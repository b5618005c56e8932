/*
 * The token argument is discarded, so instances hold no state.
 */
package com.bralera.yyn.event;

public class TokenEvent {
    public TokenEvent(String token){

    }
}
