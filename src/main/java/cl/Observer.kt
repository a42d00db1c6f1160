package cl

/** What an Observable hands its changes to. */
interface Observer
