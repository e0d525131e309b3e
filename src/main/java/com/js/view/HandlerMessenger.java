package com.js.view;

/**
 * The thread MySurfaceView starts once its surface exists; it runs the view's own loop.
 */
final class HandlerMessenger extends Thread {

	private final MySurfaceView view;

	HandlerMessenger(MySurfaceView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.run();
	}
}
