package app.lanberia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the stand-in backend (see StandInServer): support tickets. A ticket is kept in
 * user.tickets in the app's Ticket shape, its thread under "messages" (ChatMessage shape). The
 * user's own messages carry no "by"; an agent's carry the agent's name in "by", and "view": false
 * until the user opens the ticket.
 */
public final class TicketsApi extends Api {

    TicketsApi(StandInServer server) {
        super(server);
    }

    @Override
    MockResponse answer(Call call) {
        if (!call.route.equals("ticket") && !call.route.startsWith("ticket/")) {
            return null;
        }
        if (call.user == null) {
            return noSession();
        }
        if (call.is("GET", "ticket/unreadMessages")) {
            int unread = 0;
            for (JsonObject ticket : call.user.tickets) {
                unread += unread(ticket);
            }
            return ok(unread);
        }
        if (call.is("GET", "ticket")) {
            JsonArray list = new JsonArray();
            for (JsonObject ticket : call.user.tickets) {
                JsonObject conversation = new JsonObject();
                for (String key : new String[]{"_id", "userId", "title", "state"}) {
                    conversation.add(key, ticket.get(key));
                }
                conversation.addProperty("unreadMessages", unread(ticket));
                list.add(conversation);
            }
            return ok(list);
        }
        if (call.is("POST", "ticket")) {
            String title = call.form.get("title");
            String text = call.form.get("message");
            if (blank(title) || blank(text)) {
                return error(400, "MISSING_PARAM");
            }
            long now = System.currentTimeMillis();
            JsonObject ticket = new JsonObject();
            ticket.addProperty("_id", server.newId());
            ticket.addProperty("userId", call.user.id);
            ticket.addProperty("title", title);
            ticket.addProperty("state", "PENDING");
            ticket.addProperty("createdAt", now);
            ticket.add("messages", new JsonArray());
            add(ticket, null, text, now);
            call.user.tickets.add(0, ticket);
            return ok(ticket);
        }
        String[] id = call.match("GET", "ticket/{id}");
        if (id == null) {
            id = call.match("POST", "ticket/{id}");
        }
        if (id == null) {
            id = call.match("PUT", "ticket/{id}/close");
        }
        JsonObject ticket = id == null ? null : find(call.user, id[0]);
        if (ticket == null) {
            return error(404, "NOT_FOUND");
        }
        if (call.method.equals("GET")) {
            // Reading the thread is the user seeing the agent's answers.
            for (JsonElement message : ticket.getAsJsonArray("messages")) {
                message.getAsJsonObject().addProperty("view", true);
            }
        } else if (call.method.equals("POST")) {
            String text = call.form.get("message");
            if (blank(text)) {
                return error(400, "MISSING_PARAM");
            }
            add(ticket, null, text, System.currentTimeMillis());
            ticket.addProperty("state", "PENDING");
        } else {
            ticket.addProperty("state", "CLOSED");
            ticket.addProperty("updatedAt", System.currentTimeMillis());
        }
        return ok(ticket);
    }

    /** An agent answers the user's ticket, as support does from its own desk. */
    public static void answer(StandInServer server, StandInServer.User user, String ticketId, String agent, String text) {
        synchronized (server) {
            JsonObject ticket = find(user, ticketId);
            add(ticket, agent, text, System.currentTimeMillis());
            ticket.addProperty("state", "ANSWERED");
        }
    }

    private static JsonObject find(StandInServer.User user, String id) {
        for (JsonObject ticket : user.tickets) {
            if (ticket.get("_id").getAsString().equals(id)) {
                return ticket;
            }
        }
        return null;
    }

    /** Adds a message to the thread: the user's when by is null (seen), else an agent's (unseen). */
    private static void add(JsonObject ticket, String by, String text, long at) {
        JsonObject message = new JsonObject();
        message.addProperty("_id", ticket.get("_id").getAsString() + "-" + ticket.getAsJsonArray("messages").size());
        if (by != null) {
            message.addProperty("by", by);
        }
        message.addProperty("message", text);
        message.addProperty("view", by == null);
        message.addProperty("createdAt", at);
        message.addProperty("updatedAt", at);
        ticket.getAsJsonArray("messages").add(message);
        ticket.addProperty("updatedAt", at);
    }

    private static int unread(JsonObject ticket) {
        int unread = 0;
        for (JsonElement message : ticket.getAsJsonArray("messages")) {
            if (!message.getAsJsonObject().get("view").getAsBoolean()) {
                unread++;
            }
        }
        return unread;
    }
}
