/*
 * Abstract DatabaseComponent that declares nothing itself.
 */
package app.invalidation;

import db.DatabaseComponent;

public abstract class BaseInvalidationTracker implements DatabaseComponent {
}
