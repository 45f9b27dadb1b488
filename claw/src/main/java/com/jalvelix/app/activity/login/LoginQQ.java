/*
 * Declares an empty class that holds no state and has no methods.
 */
package com.jalvelix.app.activity.login;

public class LoginQQ {
}
