/*
 * Support ticket screen working in two modes: a form that opens a new ticket, or a message thread
 * with a reply box when a Conversation arrives under "ITEM". onViewCreated creates the
 * QuestionPresenter and picks the mode, which is then read back from the form's visibility.
 * onClick validates the inputs of the current mode and calls createTicket or sendReply. The
 * presenter answers through the QuestionView methods: showLoading swaps the send button for a
 * progress view, and updateRecyclerView switches to the thread and refills the list. ticketClosed
 * and closeTicketError call the adapter's showLoading or showLoadMore.
 */
package app.lanberia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;
import app.lanberia.adapters.MessageAdapter;
import app.lanberia.model.ChatMessage;
import app.lanberia.model.Conversation;
import app.lanberia.model.Ticket;
import app.lanberia.presenter.QuestionPresenter;
import app.lanberia.utils.InputValidator;
import app.lanberia.view.QuestionView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class SupportTicketFragment extends BaseFragment implements View.OnClickListener, QuestionView {

    ScrollView formScrollView;
    ConstraintLayout contentLayout;
    TextView titleText;

    TextInputLayout titleLayout;
    EditText titleEditText;
    TextInputLayout messageLayout;
    EditText messageEditText;
    RecyclerView messagesRecycler;

    View messagesEmptyView;
    View sendProgressView;

    TextInputLayout replyLayout;
    EditText replyEditText;
    Button sendButton;
    QuestionPresenter presenter;
    MessageAdapter adapter;
    /**
     * Shared across clicks, so onClick clears its inputs before adding the rules for the current
     * mode.
     */
    InputValidator validator = new InputValidator();
    /**
     * Empty until updateRecyclerView stores the loaded ticket's id; sendReply posts to this id.
     */
    String ticketId = "";

    /**
     * Called at the start of each ticket update so a sent title, message or reply does not stay in
     * its box.
     */
    private void clearInputs() {
        titleEditText.setText("");
        messageEditText.setText("");
        replyEditText.setText("");
    }

    @Override
    protected void bindViews(View view) {
        setAnchorView(view);
        messagesEmptyView = view.findViewById(R.id.empty_view);
        replyEditText = view.findViewById(R.id.reply_edit_text);
        replyLayout = view.findViewById(R.id.reply_layout);
        formScrollView = view.findViewById(R.id.form_container);
        titleLayout = view.findViewById(R.id.title_layout);
        titleEditText = view.findViewById(R.id.title_edit_text);
        contentLayout = view.findViewById(R.id.content_layout);
        messagesRecycler = view.findViewById(R.id.question_recycler);
        titleText = view.findViewById(R.id.response_title);
        messageLayout = view.findViewById(R.id.message_layout);
        messageEditText = view.findViewById(R.id.message_edit_text);
        sendButton = view.findViewById(R.id.submit_button);
        sendProgressView = view.findViewById(R.id.loading_container);
        sendButton.setOnClickListener(this);
        titleView.setText(getResources().getString(R.string.support));
        messagesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // TicketCloseListener forwards close requests from the message list to
        // presenter.closeTicket.
        adapter = new MessageAdapter(new ArrayList<>(), getContext(), messagesRecycler, new TicketCloseListener(this));
        messagesRecycler.setAdapter(adapter);
        adapter.getMessages().clear();
    }

    @Override
    public void closeTicketError() {
        adapter.showLoadMore();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_button) {
            validator.clearInputs();
            // Form visibility marks the mode: visible means a new ticket, so title and message are
            // both required; hidden means the thread is shown and only the reply is checked.
            if (formScrollView.getVisibility() == View.VISIBLE) {
                validator.addInput(titleLayout, titleEditText, titleEditText, getResources().getString(R.string.emptyMessageTitleError), "NOT_EMPTY", "");
                validator.addInput(messageLayout, messageEditText, messageEditText, getResources().getString(R.string.emptyMessageError), "NOT_EMPTY", "");
                if (validator.validate())
                    presenter.createTicket(titleEditText.getText().toString(), messageEditText.getText().toString());
            } else {
                validator.addInput(replyLayout, replyEditText, replyEditText, getResources().getString(R.string.emptyMessageError), "NOT_EMPTY", "");
                if (validator.validate())
                    presenter.sendReply(ticketId, replyEditText.getText().toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_support_ticket, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new QuestionPresenter(this, webHelper);
        presenter.noop();
        Bundle bundle = getArguments();
        // With a Conversation the form starts hidden and the ticket is loaded by the
        // Conversation's id.
        if (bundle != null && bundle.getParcelable("ITEM") != null) {
            Conversation conversation = bundle.getParcelable("ITEM");
            formScrollView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            titleText.setText(getResources().getString(R.string.message_reply));
            presenter.loadTicket(conversation.get_id());
        } else {
            formScrollView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            titleText.setText(getResources().getString(R.string.message_details));
        }
    }

    @Override
    public void showLoading(Boolean whether) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift while
        // the progress view shows.
        if (whether) {
            sendButton.setVisibility(View.INVISIBLE);
            sendProgressView.setVisibility(View.VISIBLE);
        } else {
            sendProgressView.setVisibility(View.INVISIBLE);
            sendButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void ticketClosed() {
        adapter.showLoading();
    }

    @Override
    public void updateRecyclerView(Ticket ticket) {
        clearInputs();
        // After a new ticket is created the form is still visible: the view switches to thread
        // mode and calls itself once more, which then takes the else branch because the form is
        // now GONE.
        if (formScrollView.getVisibility() == View.VISIBLE) {
            formScrollView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            titleText.setText(getResources().getString(R.string.message_reply));
            updateRecyclerView(ticket);
        } else {
            // The first fill only hides the empty view; on later updates whose ticket has
            // messages, the adapter's last item is removed and notified before the list is cleared
            // and rebuilt.
            if (messagesEmptyView.getVisibility() == View.VISIBLE) {
                messagesEmptyView.setVisibility(View.GONE);
                messagesRecycler.setVisibility(View.VISIBLE);
            } else if (ticket.getMessages().size() > 0) {
                adapter.getMessages().remove(adapter.getMessages().size() - 1);
                adapter.notifyItemRemoved(adapter.getMessages().size());
            }
            adapter.getMessages().clear();
            ticketId = ticket.get_id();
            ArrayList<ChatMessage> chatMessages = new ArrayList<>();
            // The ticket's title becomes the first row, marked "title" in its by field, followed
            // by all of the ticket's messages in their given order.
            ChatMessage ticketItem = new ChatMessage();
            ticketItem.setCreatedAt(ticket.getCreatedAt());
            ticketItem.setUpdatedAt(ticket.getUpdatedAt());
            ticketItem.setMessage(ticket.getTitle());
            ticketItem.set_id(ticket.get_id());
            ticketItem.setBy("title");
            // A CLOSED ticket sets the adapter to its loading state, as ticketClosed does.
            if (ticket.getState().equals("CLOSED")) {
                adapter.showLoading();
            }
            chatMessages.add(ticketItem);
            chatMessages.addAll(ticket.getMessages());
            adapter.addMessages(chatMessages);
            // Scrolls to the last row; with only the title row this is position 0.
            messagesRecycler.scrollToPosition(chatMessages.size() - 1);
        }
    }
}
