/*
 * Drives the account screens end to end through AppTest's helpers: sign-up with a mailed code,
 * login with a saved session, forgotten password and change password. Each test checks the toasts
 * a screen shows and the intents it starts. Codes are never carried in an intent, so
 * Backend.mailed reads them back from the mail and they are typed into the pin field. Tests that
 * need an account build it with register or login first, on an address from newEmail, since
 * registered users outlive a single test. started and next consume the started-intent queue, so
 * assertNothingStarted only sees screens started after the last one a test consumed.
 */
package com.elnoto.info.edurelation;

import android.content.Intent;

import com.elnoto.info.edurelation.HomeActivity.ChangePassword;
import com.elnoto.info.edurelation.HomeActivity.EmailVerificationForForgetPassword;
import com.elnoto.info.edurelation.HomeActivity.EmailVerificationScreen;
import com.elnoto.info.edurelation.HomeActivity.ForgetPassword;
import com.elnoto.info.edurelation.HomeActivity.LoginScreen;
import com.elnoto.info.edurelation.HomeActivity.RegistrationScreen;
import com.elnoto.info.edurelation.OtherActivity.OnlineExamActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /**
     * Pops the next entry from the application's queue of started intents, so null means no screen
     * was started since the last entry that started or next consumed; on success nothing is
     * drained.
     */
    private static void assertNothingStarted() {
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void registrationMailsACodeAndChecksItBeforeCreatingTheAccount() {
        // The create control on the login screen must start the registration screen, which next
        // consumes and opens before the form is filled.
        LoginScreen login = open(LoginScreen.class);
        click(login, R.id.create);
        String email = newEmail();
        // signUp always registers the name "Asha Verma", that mobile number and the female option,
        // which is why the extras below are checked against those literal values.
        Intent verification = signUp(next(RegistrationScreen.class), email, "secret1");
        assertEquals("We have send you a code on your email address for verification!", toast());
        assertEquals("Asha Verma", verification.getStringExtra("name"));
        assertEquals("9876543210", verification.getStringExtra("mobile"));
        assertEquals(email, verification.getStringExtra("email"));
        assertEquals("secret1", verification.getStringExtra("password"));
        assertEquals("female", verification.getStringExtra("gender"));
        // The code does not travel in the intent, so the only way to the right code is the mail
        // read on the next line.
        assertNull(verification.getStringExtra("otp"));
        String code = Backend.mailed(email);
        assertTrue(code.matches("\\d{4}"));

        EmailVerificationScreen screen = open(EmailVerificationScreen.class, verification);
        // Picks a four-digit guess that surely differs from the mailed code: 2222 if the code is
        // 1111, otherwise 1111.
        type(screen, R.id.pinview1, code.equals("1111") ? "2222" : "1111");
        click(screen, R.id.next);
        // A wrong code must leave the user on this screen; the right code typed next must then be
        // accepted on the same screen.
        assertNothingStarted();
        type(screen, R.id.pinview1, code);
        click(screen, R.id.next);
        assertEquals("Registration successfully Done!!!!", toast());
        // Consumes the login intent, then login opens a new login screen and returns the exam hub,
        // showing the account exists with that password.
        started(LoginScreen.class);
        assertEquals(OnlineExamActivity.class, login(email, "secret1").getClass());
    }

    @Test
    public void resendMailsANewCodeThatReplacesTheOldOne() {
        String email = newEmail();
        EmailVerificationScreen screen = open(EmailVerificationScreen.class, signUp(open(RegistrationScreen.class), email, "secret1"));
        // Read before the resend, so this is the first code and is refused once a new one has been
        // mailed.
        String first = Backend.mailed(email);
        // The bbb control resends; it repeats the sign-up toast and does not leave the screen.
        click(screen, R.id.bbb);
        assertEquals("We have send you a code on your email address for verification!", toast());
        type(screen, R.id.pinview1, first);
        click(screen, R.id.next);
        assertEquals("Please Enter Again Code", toast());
        assertNothingStarted();
        // Read after the resend, so Backend.mailed now gives the newer code for the same address,
        // which the screen accepts.
        type(screen, R.id.pinview1, Backend.mailed(email));
        click(screen, R.id.next);
        started(LoginScreen.class);
    }

    @Test
    public void registeredEmailCannotSignUpAgain() {
        String email = newEmail();
        // register completes the whole sign-up with the mailed code, so the address already exists
        // when the form is sent again.
        register(email, "secret1");
        RegistrationScreen form = open(RegistrationScreen.class);
        type(form, R.id.ed1, "Ravi");
        type(form, R.id.ed2, "9000000000");
        type(form, R.id.ed3, email);
        // Every other field differs from the first sign-up, so only the email can cause the
        // refusal checked below.
        type(form, R.id.ed4, "other");
        click(form, R.id.male);
        click(form, R.id.bt_login);
        assertEquals("That email address already exist. Enter different email address! ", toast());
        assertNothingStarted();
    }

    @Test
    public void registrationFormWantsEveryField() {
        RegistrationScreen form = open(RegistrationScreen.class);
        // Each step names what to fill before the next submit and the toast expected. Fields stay
        // filled from earlier steps, so each press fails on the first field still missing or
        // invalid. For example, after the ed1 step only the name is set, so the mobile number is
        // reported.
        String[][] steps = {
                {null, "Please Enter Name!"},
                {"ed1", "Please Enter Mobile Number!"},
                {"ed2", "Please Enter Valid Email Id!"},
                {"ed3bad", "Please Enter Valid Email Id!"},
                {"ed3", "Please Enter valid Password!"},
                {"ed4", "Please Select Gender!"}};
        // The first step has a null key, so nothing is filled and the empty form reports the name
        // first.
        for (String[] step : steps) {
            if ("ed1".equals(step[0])) type(form, R.id.ed1, "Asha");
            if ("ed2".equals(step[0])) type(form, R.id.ed2, "9876543210");
            // "asha@mail" has no dot after the @ and is refused as an email; the ed3 step then
            // overwrites it with a valid one.
            if ("ed3bad".equals(step[0])) type(form, R.id.ed3, "asha@mail");
            if ("ed3".equals(step[0])) type(form, R.id.ed3, "asha@mail.com");
            if ("ed4".equals(step[0])) type(form, R.id.ed4, "secret1");
            click(form, R.id.bt_login);
            assertEquals(step[1], toast());
        }
        // Even the last step, with only the gender unset, must start no screen.
        assertNothingStarted();
    }

    @Test
    public void codeScreensWantACode() {
        // Both code screens are opened with just an email extra and an empty pin field; pressing
        // next without a code only shows the toast.
        click(open(EmailVerificationScreen.class, new Intent().putExtra("email", "a@mail.com")), R.id.next);
        assertEquals("Please Enter OTP", toast());
        click(open(EmailVerificationForForgetPassword.class, new Intent().putExtra("email", "a@mail.com")), R.id.next);
        assertEquals("Please Enter OTP", toast());
        assertNothingStarted();
    }

    @Test
    public void loginOpensTheExamsAndASavedSessionGoesStraightThere() {
        // Turns the address into one with a capital letter, a hyphen and a two-part suffix, so
        // login's email check must accept such domains.
        String email = newEmail().replace("@mail.com", "@Mail-2.co.in");
        register(email, "secret1");
        LoginScreen login = open(LoginScreen.class);
        type(login, R.id.ed1, email);
        type(login, R.id.ed2, "secret1");
        click(login, R.id.bt_login);
        assertEquals("Login Successfully Done!!", toast());
        started(OnlineExamActivity.class);
        // The login screen finishes itself after starting the hub, so back cannot return to it.
        assertTrue(login.isFinishing());
        // The saved session keeps the login email and the name given at sign-up.
        assertEquals(email, PreferenceNew.getInstance(login).getUsername());
        assertEquals("Asha Verma", PreferenceNew.getInstance(login).getCustName());

        // A second login screen opened with the session saved starts the hub at once, without any
        // typing.
        open(LoginScreen.class);
        started(OnlineExamActivity.class);
    }

    @Test
    public void loginChecksTheFieldsAndRefusesAWrongPassword() {
        String email = newEmail();
        register(email, "secret1");
        LoginScreen login = open(LoginScreen.class);
        // With the email empty, the email check fires before any password check.
        click(login, R.id.bt_login);
        assertEquals("Please Enter Valid Email Id!", toast());
        type(login, R.id.ed1, "asha@mail");
        click(login, R.id.bt_login);
        assertEquals("Please Enter Valid Email Id!", toast());
        type(login, R.id.ed1, email);
        // A password made only of spaces is refused as invalid, not sent for login.
        type(login, R.id.ed2, "   ");
        click(login, R.id.bt_login);
        assertEquals("Please Enter valid Password!", toast());
        type(login, R.id.ed2, "secret2");
        click(login, R.id.bt_login);
        // "secret2" passes the field checks but does not match the stored password, so the
        // backend's refusal reaches the user.
        assertEquals("Invalid Email Id Or Password!!", toast());
        assertNothingStarted();
    }

    @Test
    public void forgottenPasswordIsChangedThroughAMailedCode() {
        String email = newEmail().replace("@mail.com", "@mail-2.co.in");
        register(email, "secret1");
        // The tvForgetPass control on the login screen starts ForgetPassword, which next consumes
        // and opens.
        click(open(LoginScreen.class), R.id.tvForgetPass);
        ForgetPassword forget = next(ForgetPassword.class);
        type(forget, R.id.ed1, email);
        click(forget, R.id.bt_login);
        assertEquals("We have send you a code on your email address for change password!", toast());
        Intent verification = started(EmailVerificationForForgetPassword.class);
        assertEquals(email, verification.getStringExtra("email"));
        // As at sign-up, no code travels in the intent; it must come from the mail.
        assertNull(verification.getStringExtra("otp"));

        EmailVerificationForForgetPassword screen = open(EmailVerificationForForgetPassword.class, verification);
        type(screen, R.id.pinview1, Backend.mailed(email));
        click(screen, R.id.next);
        ChangePassword change = next(ChangePassword.class);
        type(change, R.id.ed1, "newpass");
        type(change, R.id.ed2, "newpass");
        click(change, R.id.bt_login);
        assertEquals("Your Password Successfully Changed!!", toast());
        started(LoginScreen.class);

        // After the change the old password is refused and the new one reaches the hub.
        LoginScreen login = open(LoginScreen.class);
        type(login, R.id.ed1, email);
        type(login, R.id.ed2, "secret1");
        click(login, R.id.bt_login);
        assertEquals("Invalid Email Id Or Password!!", toast());
        assertEquals(OnlineExamActivity.class, login(email, "newpass").getClass());
    }

    @Test
    public void forgottenPasswordRefusesBadOrUnknownEmailsAndWrongCodes() {
        ForgetPassword forget = open(ForgetPassword.class);
        type(forget, R.id.ed1, "not an email");
        click(forget, R.id.bt_login);
        assertEquals("Please Enter Valid Email Id!", toast());
        // A fresh address has a valid form but is unknown, so the refusal comes from the lookup,
        // not the format check.
        type(forget, R.id.ed1, newEmail());
        click(forget, R.id.bt_login);
        assertEquals("That email address doesn't exist. Enter your registered email address! ", toast());
        assertNothingStarted();

        // The same ForgetPassword screen is reused after its refusals; a registered address now
        // reaches the code screen.
        String email = newEmail();
        register(email, "secret1");
        type(forget, R.id.ed1, email);
        click(forget, R.id.bt_login);
        Intent verification = started(EmailVerificationForForgetPassword.class);
        String code = Backend.mailed(email);
        EmailVerificationForForgetPassword screen = open(EmailVerificationForForgetPassword.class, verification);
        // Same guess as at sign-up: surely not the mailed code, so the screen must refuse it and
        // stay.
        type(screen, R.id.pinview1, code.equals("1111") ? "2222" : "1111");
        click(screen, R.id.next);
        assertEquals("Please Enter Again Code", toast());
        assertNothingStarted();
    }

    @Test
    public void changePasswordWantsTwoEqualPasswords() {
        // Opened directly with only an email extra. Each press below fills one more field: empty
        // new password, then only the first field, then "newpas", one letter short of "newpass",
        // so it does not match.
        ChangePassword change = open(ChangePassword.class, new Intent().putExtra("email", "a@mail.com"));
        click(change, R.id.bt_login);
        assertEquals("Please Enter New Password!", toast());
        type(change, R.id.ed1, "newpass");
        click(change, R.id.bt_login);
        assertEquals("Please  Re-enter New Password!", toast());
        type(change, R.id.ed2, "newpas");
        click(change, R.id.bt_login);
        assertEquals("Password Do Not Match", toast());
        assertNothingStarted();
    }
}
