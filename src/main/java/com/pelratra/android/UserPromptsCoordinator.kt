package com.pelratra.android

/**
 * The user prompts coordinator AppModule registers; nothing in the tree calls it yet.
 */
class UserPromptsCoordinator
