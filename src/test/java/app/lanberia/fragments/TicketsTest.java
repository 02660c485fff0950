/*
 * Robolectric tests of support tickets: the list, the new-ticket form, the thread, replies and
 * closing. Tickets are seeded in user.tickets by ticket(), and the results are read back from the
 * same list with state(), both under the server's lock. open() creates the dashboard only on first
 * call, so later helpers and taps in a test work on that activity. tickets() and thread() wait
 * until the list or thread has rows before returning, which callers need before tapping a row or
 * calling row(list, position).
 */
package app.lanberia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.activities.DialogActivity;
import app.lanberia.host.Device;
import app.lanberia.server.StandInServer;
import app.lanberia.server.TicketsApi;

/** Support tickets, from the bottom navigation's tickets item. */
@RunWith(RobolectricTestRunner.class)
public class TicketsTest {

    StandInServer server;
    StandInServer.User user;
    /**
     * Null until open() first runs; thread() and the Device.shown calls depend on it, so they must
     * come after open() or tickets().
     */
    DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        server.reset();
        user = server.addUser("09121234567", "password1");
    }

    @Test
    public void listShowsTicketsAndTapOpensThread() throws Exception {
        ticket("t1", "Deposit missing", "PENDING");
        // An agent answer becomes message 1 of t1, after the seeded first message.
        TicketsApi.answer(server, user, "t1", "Sara", "We are checking it");
        ticket("t2", "Old question", "CLOSED");

        RecyclerView list = tickets().requireView().findViewById(R.id.messagesList);
        assertEquals(2, list.getAdapter().getItemCount());
        View unread = list.getChildAt(0);
        assertText("Deposit missing", unread.findViewById(R.id.rootSubtitleText));
        // With the answer added, the first row reads Answered although the seeded state is
        // PENDING.
        assertText("Answered", unread.findViewById(R.id.priceText));
        assertText("Old question", list.getChildAt(1).findViewById(R.id.titleText));
        assertText("Closed", list.getChildAt(1).findViewById(R.id.priceText));

        Device.click(unread);
        RecyclerView thread = thread();
        // Thread row 0 is the header carrying the ticket title.
        assertText("Deposit missing", row(thread, 0).findViewById(R.id.titleText));
    }

    @Test
    public void noTicketsShowsStartView() throws Exception {
        TicketsFragment fragment = (TicketsFragment) open();
        // With no tickets, the empty layout shows and the list does not.
        Device.runUntil(() -> fragment.emptyLayout.isShown(), 20000);
        assertFalse(fragment.ticketsList.isShown());
    }

    @Test
    public void newTicketOpensItsThread() throws Exception {
        Device.click(open(), R.id.addButton);
        SupportTicketFragment form = Device.shown(dashboard, SupportTicketFragment.class);
        Device.type(form, R.id.title_edit_text, "Card blocked");
        Device.type(form, R.id.message_edit_text, "My card was blocked today");
        Device.click(form, R.id.submit_button);

        // The same form fragment turns into the thread: the form hides and messagesRecycler shows
        // the header, then the first message.
        RecyclerView thread = form.messagesRecycler;
        Device.runUntil(thread::isShown, 20000);
        assertFalse(form.formScrollView.isShown());
        assertText("Card blocked", row(thread, 0).findViewById(R.id.titleText));
        assertText("My card was blocked today", row(thread, 1).findViewById(R.id.dualNoteText));
        JsonObject saved = user.tickets.get(0);
        assertEquals("Card blocked", saved.get("title").getAsString());
        assertEquals("PENDING", saved.get("state").getAsString());
    }

    @Test
    public void emptyFieldsShowTheirErrors() throws Exception {
        ticket("t1", "Deposit missing", "PENDING");
        // tickets(), not open(), so the list has a row to tap after going back; the seeded ticket
        // makes that wait end.
        Device.click(tickets(), R.id.addButton);
        SupportTicketFragment form = Device.shown(dashboard, SupportTicketFragment.class);
        Device.click(form, R.id.submit_button);
        // Only the first missing field is reported per submit: title first, then message.
        assertEquals("Enter a title", form.titleLayout.getError().toString());
        Device.type(form, R.id.title_edit_text, "Card blocked");
        Device.click(form, R.id.submit_button);
        assertEquals("Enter your message", form.messageLayout.getError().toString());

        dashboard.onBackPressed();
        Device.click(tickets().ticketsList.getChildAt(0));
        thread();
        // An opened ticket reuses SupportTicketFragment, where an empty reply is refused with its
        // own error.
        SupportTicketFragment open = Device.shown(dashboard, SupportTicketFragment.class);
        Device.click(open, R.id.submit_button);
        assertEquals("Enter your message", open.replyLayout.getError().toString());
    }

    @Test
    public void threadShowsBothSidesAndMarksAnswersSeen() throws Exception {
        ticket("t1", "Deposit missing", "PENDING");
        TicketsApi.answer(server, user, "t1", "Sara", "We are checking it");
        Device.click(tickets().ticketsList.getChildAt(0));
        RecyclerView thread = thread();

        // Row 1 is the user's message: own title and note, bottom container hidden. Row 2 is the
        // agent's, with top container hidden.
        View mine = row(thread, 1);
        assertText("You", mine.findViewById(R.id.dualTitleText));
        assertText("Where is my deposit?", mine.findViewById(R.id.dualNoteText));
        assertFalse(mine.findViewById(R.id.containerBottom).isShown());
        View agent = row(thread, 2);
        assertText("Sara", agent.findViewById(R.id.labelTwo));
        assertText("We are checking it", agent.findViewById(R.id.dualSubtitleText));
        assertFalse(agent.findViewById(R.id.containerTop).isShown());
        // A pending ticket's header shows the close button.
        assertTrue(row(thread, 0).findViewById(R.id.itemButton).isShown());
        // Reading the thread told the server the answer was seen.
        JsonArray messages = user.tickets.get(0).getAsJsonArray("messages");
        assertTrue(messages.get(1).getAsJsonObject().get("view").getAsBoolean());
    }

    @Test
    public void closedTicketShowsClosed() throws Exception {
        ticket("t1", "Old question", "CLOSED");
        Device.click(tickets().ticketsList.getChildAt(0));
        View header = row(thread(), 0);
        // A closed ticket's header shows the Closed label instead of the close button.
        assertTrue(header.findViewById(R.id.priceText).isShown());
        assertFalse(header.findViewById(R.id.itemButton).isShown());
    }

    @Test
    public void replyJoinsTheThread() throws Exception {
        ticket("t1", "Deposit missing", "ANSWERED");
        Device.click(tickets().ticketsList.getChildAt(0));
        RecyclerView thread = thread();
        SupportTicketFragment open = Device.shown(dashboard, SupportTicketFragment.class);
        Device.type(open, R.id.reply_edit_text, "It came, thanks");
        Device.click(open, R.id.submit_button);

        // Three rows: header, seeded message, reply.
        Device.runUntil(() -> thread.getAdapter().getItemCount() == 3, 20000);
        Device.idle();
        assertText("It came, thanks", row(thread, 2).findViewById(R.id.dualNoteText));
        assertEquals("", open.replyEditText.getText().toString());
        JsonArray messages = user.tickets.get(0).getAsJsonArray("messages");
        // With no answer seeded, the reply is message 1, and replying sets the state back to
        // PENDING.
        assertEquals("It came, thanks", messages.get(1).getAsJsonObject().get("message").getAsString());
        assertEquals("PENDING", user.tickets.get(0).get("state").getAsString());

        // A reply to a ticket that the server no longer has is refused on screen.
        user.tickets.clear();
        Device.type(open, R.id.reply_edit_text, "Are you there?");
        Device.click(open, R.id.submit_button);
        assertEquals(open.getString(R.string.custom_message_Service_not_available), Device.snackbar(dashboard));
    }

    @Test
    public void closeButtonClosesTicket() throws Exception {
        ticket("t1", "Deposit missing", "ANSWERED");
        Device.click(tickets().ticketsList.getChildAt(0));
        RecyclerView thread = thread();
        // Row 0 is refetched in each poll below rather than kept.
        Device.click(row(thread, 0).findViewById(R.id.itemButton));

        // The Closed label shows once the server has closed the ticket.
        Device.runUntil(() -> row(thread, 0).findViewById(R.id.priceText).isShown(), 20000);
        assertEquals("CLOSED", state());
        assertFalse(row(thread, 0).findViewById(R.id.itemButton).isShown());
    }

    @Test
    public void failedCloseRestoresButton() throws Exception {
        ticket("t1", "Deposit missing", "ANSWERED");
        Device.click(tickets().ticketsList.getChildAt(0));
        View header = row(thread(), 0);
        View button = header.findViewById(R.id.itemButton);
        // The server is made unreachable only after the thread has loaded, so the close request
        // alone fails.
        server.unreachable = true;
        Device.click(button);
        // The button hides at once on tap, before any reply arrives.
        assertFalse(button.isShown());

        // The failure opens DialogActivity, after which the button returns and the state stays
        // ANSWERED.
        assertEquals(DialogActivity.class.getName(), Device.nextScreen(dashboard).getComponent().getClassName());
        Device.runUntil(button::isShown, 20000);
        assertFalse(header.findViewById(R.id.priceText).isShown());
        assertEquals("ANSWERED", state());
    }

    /** A ticket the user opened earlier, with its first message. */
    private void ticket(String id, String title, String state) {
        // One message, marked viewed, with fixed times; tests that add an answer place it after
        // this one.
        JsonObject message = new JsonObject();
        message.addProperty("_id", id + "-0");
        message.addProperty("message", "Where is my deposit?");
        message.addProperty("view", true);
        message.addProperty("createdAt", 1700000000000L);
        message.addProperty("updatedAt", 1700000000000L);
        JsonArray messages = new JsonArray();
        messages.add(message);
        JsonObject ticket = new JsonObject();
        ticket.addProperty("_id", id);
        ticket.addProperty("userId", user.id);
        ticket.addProperty("title", title);
        ticket.addProperty("state", state);
        ticket.addProperty("createdAt", 1700000000000L);
        ticket.addProperty("updatedAt", 1700000000000L);
        ticket.add("messages", messages);
        // Added while holding the server's monitor, the same lock state() takes to read.
        synchronized (server) {
            user.tickets.add(ticket);
        }
    }

    private String state() {
        synchronized (server) {
            return user.tickets.get(0).get("state").getAsString();
        }
    }

    /** Signs in (once) and taps the bottom navigation's tickets item. */
    private BaseFragment open() throws Exception {
        if (dashboard == null) {
            dashboard = Device.dashboard(server, user);
        }
        Device.click(dashboard.findViewById(R.id.bottom_nav_tickets));
        return Device.shown(dashboard, TicketsFragment.class);
    }

    /** The ticket list, once the server's tickets show in it. */
    private TicketsFragment tickets() throws Exception {
        TicketsFragment fragment = (TicketsFragment) open();
        Device.runUntil(() -> fragment.ticketsList.isShown() && fragment.ticketsList.getChildCount() > 0, 20000);
        return fragment;
    }

    /** The opened ticket's thread, once its rows show. */
    private RecyclerView thread() {
        SupportTicketFragment fragment = Device.shown(dashboard, SupportTicketFragment.class);
        Device.runUntil(() -> fragment.messagesRecycler.isShown() && fragment.messagesRecycler.getChildCount() > 0, 20000);
        return fragment.messagesRecycler;
    }

    /** The list's row at the position, scrolled into view as a user would. */
    private static View row(RecyclerView list, int position) {
        // Scrolls first so the holder for that position is laid out; the position must exist in
        // the adapter.
        list.scrollToPosition(position);
        Device.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertText(String expected, View view) {
        // The view must exist, be shown and be a TextView with exactly that text.
        assertNotNull(view);
        assertTrue(view.isShown());
        assertEquals(expected, ((TextView) view).getText().toString());
    }
}
