// Stand-in for Facebook's LoginResult; the user is in Profile.getCurrentProfile().
package com.facebook.login;

public class LoginResult {
}
