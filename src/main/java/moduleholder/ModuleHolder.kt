package moduleholder

/**
 * Has no members or state; the admin features module is declared on it.
 */
public class ModuleHolder
