package com.rendanix.math.game.free;

import org.junit.After;
import org.junit.Before;

import scoreserver.ScoreServer;

/**
 * Runs each test with ConfList reset and the score server stand-in up, ConfList.url pointing at it.
 */
public abstract class WithScoreServer {
	protected ScoreServer server;

	@Before
	public void startServer() throws Exception {
		GameState.reset();
		server = new ScoreServer();
		ConfList.url = server.url();
	}

	@After
	public void stopServer() {
		server.stop();
	}
}
