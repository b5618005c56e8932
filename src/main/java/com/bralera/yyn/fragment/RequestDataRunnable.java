/*
 * Wraps a call to the given recommend fragment's requestData in a Runnable; each run starts a new
 * request.
 */
package com.bralera.yyn.fragment;

class RequestDataRunnable implements Runnable {
    private final DestinationTabListRecommendFragment fragment;

    RequestDataRunnable(DestinationTabListRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestData();
    }
}
