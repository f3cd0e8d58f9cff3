package net.minecraft;

/** Stand-in of the host's text formats: those the mod names. */
public enum ChatFormatting {
    GREEN, GRAY, DARK_GRAY
}
