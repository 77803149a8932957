/*
 * Checks ScoreListActivity, which is opened from the intro's scores button. Its pager holds a help
 * page, a local list read from the database, and collection and multiply lists fetched from the
 * score server. Results are first stored through SaveActivity, so the tests use the same save and
 * send paths as a player. Online lists arrive asynchronously, so the tests poll the main looper
 * until rows appear. One test holds its own socket to show that the screen opens with empty lists
 * before any answer, and another removes the network to show that no request is made.
 */
package com.rendanix.math.game.free;

import static com.rendanix.math.game.free.GameState.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScoreListActivityTest extends WithScoreServer {

	private static ScoreListActivity openFromIntro() {
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		return Robolectric.buildActivity(ScoreListActivity.class, click(intro, R.id.button6ScoresHelp)).setup().get();
	}

	/** Shows the page at position, checks the title that the indicator shows and returns the page. */
	private static <T extends ViewGroup> T page(ScoreListActivity scores, int position, int title, Class<T> type) {
		ViewPager pager = (ViewPager) scores.findViewById(R.id.viewPager);
		pager.setCurrentItem(position);
		// Idling the main looper lets the page change and the indicator update before the title is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(scores.getString(title), ((TextView) scores.findViewById(R.id.indicator)).getText().toString());
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (type.isInstance(pager.getChildAt(i))) {
				return type.cast(pager.getChildAt(i));
			}
		}
		return null;
	}

	private static ListAdapter list(ViewGroup page) {
		return ((ListView) page.getChildAt(0)).getAdapter();
	}

	/** Runs the main looper until the list holds count rows, for up to ten seconds. */
	private static void awaitRows(ListAdapter list, int count) throws InterruptedException {
		// Sleeping 10 ms between idles gives the fetch time to post its result. The 1000 rounds
		// limit the wait to about ten seconds before the count assertion fails.
		for (int i = 0; i < 1000 && list.getCount() < count; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(count, list.getCount());
	}

	private static void assertRow(ListAdapter list, String username, String level, String point) {
		// Checks only the first row, so callers wait for the row count first.
		ScoreListProperty row = (ScoreListProperty) list.getItem(0);
		assertEquals(username, row.getUsername());
		assertEquals(level, row.getLevel());
		assertEquals(point, row.getPoint());
	}

	@Test
	public void showsTheHelpPageAndTheSavedRowInTheLocalList() {
		SaveActivity save = SaveActivityTest.endGame(R.id.button1StartSlowCollection, 4, 20);
		((EditText) save.findViewById(R.id.editText1_user_name)).setText("Ada");
		save.findViewById(R.id.button1SaveLocal).performClick();

		ScoreListActivity scores = openFromIntro();
		assertNotNull(page(scores, 0, R.string.help, Help.class).findViewById(R.id.RelativeLayoutHelp));
		ListAdapter local = list(page(scores, 1, R.string.local_score_list, LocalScoreLayout.class));
		assertEquals(1, local.getCount());
		// The local list turns level and point into the display text that ScoreListProperty holds.
		assertRow(local, "Ada", "level 4", "point : 20");
	}

	@Test
	public void onlinePagesListOnlyTheirModesScores() throws InterruptedException {
		SaveActivity save = SaveActivityTest.endGame(R.id.button1StartSlowCollection, 3, 15);
		((EditText) save.findViewById(R.id.editText1_user_name)).setText("Ada");
		save.findViewById(R.id.buttonSendResulToServer).performClick();
		save = SaveActivityTest.endGame(R.id.button5StartFastMultiply, 5, 40);
		((EditText) save.findViewById(R.id.editText1_user_name)).setText("Bob");
		save.findViewById(R.id.buttonSendResulToServer).performClick();

		ScoreListActivity scores = openFromIntro();
		ListAdapter collection = list(page(scores, 2, R.string.collection_score_list, CollectionnScoreList.class));
		awaitRows(collection, 1);
		assertRow(collection, "Ada", "level 3", "point : 15");
		ListAdapter multiply = list(page(scores, 3, R.string.multiply_score_list, MultiplyScoreLayout.class));
		awaitRows(multiply, 1);
		assertRow(multiply, "Bob", "level 5", "point : 40");
	}

	@Test
	public void theScreenOpensBeforeTheServerAnswersAndTheRowsFollow() throws Exception {
		CountDownLatch opened = new CountDownLatch(1);
		// A backlog of 2 lets both list requests connect and wait while nothing accepts them, so
		// the lists stay empty until the latch opens.
		try (ServerSocket held = new ServerSocket(0, 2, InetAddress.getLoopbackAddress())) {
			ConfList.url = "http://127.0.0.1:" + held.getLocalPort() + "/MathcolicIOS.php";
			String row = "{\"username\":\"Ada\",\"levelCollection\":3,\"colPoint\":15,\"levelMultiply\":5,\"mulPoint\":40}";
			// The body is sent Base64-encoded. Its one row carries both modes' level and point.
			byte[] body = Base64.getEncoder().encode(("{\"result\":[" + row + "]}").getBytes(StandardCharsets.UTF_8));
			// Answers both lists' requests once the screen is open, or after ten seconds.
			new Thread(() -> {
				try {
					opened.await(10, TimeUnit.SECONDS);
					for (int i = 0; i < 2; i++) {
						try (Socket request = held.accept()) {
							BufferedReader lines = new BufferedReader(new InputStreamReader(request.getInputStream(), StandardCharsets.US_ASCII));
							// Reads request header lines up to the blank line that ends them; any
							// request body is left unread.
							while (!lines.readLine().isEmpty()) {
							}
							OutputStream answer = request.getOutputStream();
							// An exact Content-Length with Connection: close lets the client read
							// the whole body and end when the socket closes.
							answer.write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
							answer.write(body);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}).start();

			ScoreListActivity scores = openFromIntro();
			ListAdapter collection = list(page(scores, 2, R.string.collection_score_list, CollectionnScoreList.class));
			ListAdapter multiply = list(page(scores, 3, R.string.multiply_score_list, MultiplyScoreLayout.class));
			// Both lists are still empty while the requests wait, which shows the screen did not
			// block on the network.
			assertEquals(0, collection.getCount());
			assertEquals(0, multiply.getCount());
			opened.countDown();
			awaitRows(collection, 1);
			assertRow(collection, "Ada", "level 3", "point : 15");
			awaitRows(multiply, 1);
			// The multiply page shows the same row's multiply level and point, so each list takes
			// its own fields from a shared result.
			assertRow(multiply, "Ada", "level 5", "point : 40");
		}
	}

	@Test
	public void offlineShowsTheMessageSendsNoRequestAndLeavesOnlinePagesEmpty() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ScoreListActivity scores = openFromIntro();
		assertEquals(scores.getString(R.string.internetControl), ShadowToast.getTextOfLatestToast());
		assertEquals(0, list(page(scores, 2, R.string.collection_score_list, CollectionnScoreList.class)).getCount());
		assertEquals(0, list(page(scores, 3, R.string.multiply_score_list, MultiplyScoreLayout.class)).getCount());
		// The shared score server received no request at all.
		assertEquals(0, server.requests());
	}
}
