/*
 * Declares the mod identifier as a shared public constant.
 */
package io.github.syledor.createairwork;

public class CreateAirwork {
    public static final String MOD_ID = "createairwork";
}
