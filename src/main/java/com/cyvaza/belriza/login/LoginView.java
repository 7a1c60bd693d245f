/*
 * Adds no members; it only names LoginPresenterView's contract for login screens.
 */
package com.cyvaza.belriza.login;

public interface LoginView extends LoginPresenterView {
}
