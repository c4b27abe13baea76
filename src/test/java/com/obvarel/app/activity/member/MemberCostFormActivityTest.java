/*
 * Drives the hand-entry invoice screen through Robolectric: it reaches the form from the register
 * screen, fills each field as a user would, with the date set through the picker dialog, and taps
 * send. The first test checks that the number is upper-cased and the date shown with slashes. It
 * then reads the success message, checks that the fields are emptied, and opens the random-code
 * help screen. The second test checks that invalid input shows no dialog, that a duplicate number
 * is refused with the form kept, and that a cost past the int range still registers.
 */
package com.obvarel.app.activity.member;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obvarel.app.AppTestBase;
import com.obvarel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

public class MemberCostFormActivityTest extends AppTestBase {
    /**
     * Used by both fill() and the date assertion; the form shows it as the ISO text with its
     * dashes turned into slashes.
     */
    private static final LocalDate DATE = LocalDate.now().minusDays(2);

    /**
     * Each field is an included template whose text box has the id edit_text, so the template id
     * picks the field and the inner lookup picks its EditText.
     */
    private static EditText field(MemberCostFormActivity form, int template) {
        return form.findViewById(template).findViewById(R.id.edit_text);
    }

    private static MemberCostFormActivity open() {
        signIn("A123456789", "Abc12345");
        MemberCostRegister register = Robolectric.buildActivity(MemberCostRegister.class).setup().get();
        register.findViewById(R.id.txt_form).performClick();
        // The click only records the start, so the recorded intent is checked and then used to
        // build the form screen with the same extras.
        Intent next = nextStarted(register);
        assertEquals(MemberCostFormActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MemberCostFormActivity.class, next).setup().get();
    }

    /** Fills the form as a user does, the date through the picker. */
    private static void fill(MemberCostFormActivity form, String number, String cost, String random) {
        field(form, R.id.template_ticket_number).setText(number);
        field(form, R.id.template_ticket_cost).setText(cost);
        field(form, R.id.template_ticket_date).performClick();
        // Runs the main looper so the picker fragment is committed and can be found by its tag
        // below.
        idle();
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("datePicker")).getDialog();
        // DatePickerDialog months run from 0, so the 1-based month value is lowered by one.
        picker.updateDate(DATE.getYear(), DATE.getMonthValue() - 1, DATE.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        field(form, R.id.template_ticket_randon).setText(random);
    }

    private static String awaitMessage() {
        // Polls until a dialog shows non-empty content, so the answer to the send has arrived
        // before it is read.
        waitFor(() -> dialogContent() != null && !dialogContent().isEmpty());
        return dialogContent();
    }

    @Test
    public void handEnteredInvoiceIsRegisteredAndTheFormCleared() {
        MemberCostFormActivity form = open();
        fill(form, "ab12345678", "1000", "1234");
        // Typed in lower case, the number is held upper-cased.
        assertEquals("AB12345678", field(form, R.id.template_ticket_number).getText().toString());
        assertEquals(DATE.toString().replace('-', '/'), field(form, R.id.template_ticket_date).getText().toString());

        form.findViewById(R.id.btn_next).performClick();
        // A cost of 1000 is expected to earn 10 points.
        assertEquals("發票登錄成功，獲得 10 點", awaitMessage());
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // Closing the success dialog with its negative button is what leaves all four fields
        // empty.
        for (int id : new int[]{R.id.template_ticket_number, R.id.template_ticket_cost, R.id.template_ticket_date, R.id.template_ticket_randon}) {
            assertEquals("", field(form, id).getText().toString());
        }

        form.findViewById(R.id.txt_randon_link).performClick();
        Intent help = nextStarted(form);
        assertEquals(MemberCostRandonActivity.class.getName(), help.getComponent().getClassName());
        MemberCostRandonActivity randon = Robolectric.buildActivity(MemberCostRandonActivity.class, help).setup().get();
        assertEquals(randon.getString(R.string.page_m1_00_00_00_page_title),
                ((android.widget.TextView) randon.findViewById(R.id.txt_header_title)).getText().toString());
    }

    @Test
    public void incompleteFormSendsNothingAndARefusalKeepsTheForm() {
        MemberCostFormActivity form = open();
        fill(form, "A1234567", "1000", "1234");          // number not two letters and eight digits
        // Counting the shown dialogs before the clicks lets the test prove that neither invalid
        // send opened one.
        int dialogs = ShadowDialog.getShownDialogs().size();
        form.findViewById(R.id.btn_next).performClick();
        field(form, R.id.template_ticket_number).setText("AB10000001");
        field(form, R.id.template_ticket_randon).setText("123"); // random code short
        form.findViewById(R.id.btn_next).performClick();
        idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        field(form, R.id.template_ticket_randon).setText("1234");  // AB10000001 is already the member's
        form.findViewById(R.id.btn_next).performClick();
        // The refusal leaves the typed number in place, unlike the success path, which clears the
        // form.
        assertEquals("此發票已登錄過，無法重複登錄", awaitMessage());
        assertEquals("AB10000001", field(form, R.id.template_ticket_number).getText().toString());

        field(form, R.id.template_ticket_number).setText("AB20000001");  // a cost past the int range
        // 2147483648 is Integer.MAX_VALUE plus one, yet the send must still succeed; the date and
        // the random code 1234 are still filled from before.
        field(form, R.id.template_ticket_cost).setText("2147483648");
        form.findViewById(R.id.btn_next).performClick();
        // Only the message prefix is matched, so the points for this cost are not checked.
        waitFor(() -> dialogContent().startsWith("發票登錄成功"));
    }
}
