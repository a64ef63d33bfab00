package dorsatec

/**
 * Body of the backend's Dorsatec balance call; no caller reads a field of it.
 */
class DorsatecBalance2
