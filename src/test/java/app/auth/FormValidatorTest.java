/*
 * Calls each FormValidator check with the application's Robolectric resources and compares the
 * returned ValidationResult; fails asserts both the invalid flag and the exact English error text,
 * so a change to a string resource changes these expectations.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The field rules of the login, register, password and card screens, with their error texts. */
@RunWith(RobolectricTestRunner.class)
public class FormValidatorTest {
    private final FormValidator validator = new FormValidator();
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    private static void fails(ValidationResult result, String message) {
        assertFalse(result.valid);
        assertEquals(message, result.message);
    }

    @Test
    public void requiredFieldAndEmail() {
        // A single space passes, so checkRequired does not trim its input.
        assertTrue(validator.checkRequired(" ", res).valid);
        fails(validator.checkRequired("", res), "This field is required");
        // An empty e-mail gets the required-field message, not the format one.
        fails(validator.checkEmail("", res), "This field is required");
        fails(validator.checkEmail("name@", res), "Email is not valid");
        assertTrue(validator.checkEmail("name@example.com", res).valid);
    }

    @Test
    public void format() {
        assertTrue(validator.checkFormat("", res).valid);
        assertTrue(validator.checkFormat("Main Street 1-3", res).valid);
        // Empty text and a hyphen inside a street address pass, while the text -1 fails.
        fails(validator.checkFormat("-1", res), "field has an incorrect format");
    }

    @Test
    public void minimumLengthIsEightUnlessGiven() {
        // The third argument sets the minimum and 0 leaves it at eight: with 0, the eight letters
        // "abcdefgh" pass and the seven of "abcdefg" fail, while a minimum of 3 lets "abc" pass.
        assertTrue(FormValidator.checkMinLength(validator, "abcdefgh", res, 0, 4).valid);
        fails(FormValidator.checkMinLength(validator, "abcdefg", res, 0, 4), "your password must be at least 8 characters long");
        assertTrue(FormValidator.checkMinLength(validator, "abc", res, 3, 0).valid);
    }

    @Test
    public void passwordsMustMatchAndCurrentPasswordMustBeRight() {
        assertTrue(validator.checkPasswordsMatch("Secret12", "Secret12", res).valid);
        // The comparison is case-sensitive: "Secret12" and "secret12" do not match.
        fails(validator.checkPasswordsMatch("Secret12", "secret12", res), "wrong confirmation password");
        assertTrue(validator.checkCurrentPassword("hash", "hash", res).valid);
        // A null second value fails as a wrong current password.
        fails(validator.checkCurrentPassword("hash", null, res), "The password is incorrect");
    }
}
