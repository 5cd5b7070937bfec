/*
 * Declares an empty class with no members in the smarty builder package.
 */
package app.smarty.builder

class SmartyIntentBuilderConstants
