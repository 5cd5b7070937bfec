package app.flight

// Define the common FilterItem interface
interface FilterItem
