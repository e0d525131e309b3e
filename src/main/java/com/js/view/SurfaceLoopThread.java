/*
 * Lets the view's run method execute on its own thread instead of the caller's.
 */
package com.js.view;

/**
 * The thread MySurfaceView starts once its surface exists; it runs the view's own loop.
 */
final class SurfaceLoopThread extends Thread {

	private final MySurfaceView view;

	SurfaceLoopThread(MySurfaceView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.run();
	}
}
