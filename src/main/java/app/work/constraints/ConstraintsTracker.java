package app.work.constraints;

import c3.n_2;

import gc.m_2;

import java.util.ArrayList;
import java.util.List;

import l2.r_2;

import s2.l_2;

import app.support.p_2;

/**
 * Entries hold constraint controllers, or, when filled through add, consecutive pairs of id and
 * trimmed tag.
 */
public final class ConstraintsTracker implements f3.e_2 {
  public final List entries;

  public ConstraintsTracker(l_2 trackers) {
    // Builds seven controllers over the shared trackers; several of them share field c.
    this(0, o5.a_2.r(new r2.d_2[] {
        new r2.a_2(trackers.a, 0),
        new r2.a_2(trackers.b),
        new r2.a_2(trackers.d, 4),
        new r2.a_2(trackers.c, 2),
        new r2.a_2(trackers.c, 3),
        new r2.f_2(trackers.c),
        new r2.e_2(trackers.c)
    }));
  }

  public ConstraintsTracker(int capacity) {
    // Only 3 presizes the list to 20; any other value starts empty with default capacity.
    if (capacity != 3) {
      entries = new ArrayList();
    } else {
      entries = new ArrayList(20);
    }
  }

  public ConstraintsTracker(int capacity, List entries) {
    // Both branches keep the given list itself, so later changes to it show here.
    if (capacity != 1) {
      this.entries = entries;
    } else {
      this.entries = entries;
    }
  }

  public final void add(String workSpecId, String tag) {
    List list =entries;
    list.add(workSpecId);
    list.add(tag.trim());
  }

  public final boolean checkConstraints(p_2 workSpec) {
    Iterable controllers = this.entries;
    // Controllers that apply to this work but whose constraint is currently not met
    List unconstrainedBy = new ArrayList();
    for (Object element : controllers) {
      r2.d_2 it = (r2.d_2) element;
      // A controller counts only if it applies to this spec and c holds for the current value read
      // from its a.
      if ((it.b(workSpec)) && (it.c(it.a.a()))) {
        unconstrainedBy.add(element);
      }
    }
    if (!unconstrainedBy.isEmpty()) {
      r_2.d().a(ConstraintTrackerHelper.LOG_TAG, new StringBuilder("Work ").append(workSpec.a).append(
              " constrained by ").append(m_2.c0(unconstrainedBy, null, null, null, SimpleNameFunction.INSTANCE, 31)).toString());
    }
    // True when no applicable controller blocks the work; an empty list always gives true.
    return unconstrainedBy.isEmpty();
  }

  public final void removeWorkSpec(String workSpecId) {
    // Entries are stored as consecutive pairs; remove every pair whose first element matches
    int n = 0;
    List list = this.entries;
    // Ids compare ignoring case. After a pair is removed, n steps back 2, so the following += 2
    // rechecks the same index.
    while (n < list.size()) {
      if (workSpecId.equalsIgnoreCase((String) list.get(n))) {
        list = this.entries;
        list.remove(n);
        list = this.entries;
        list.remove(n);
        int it = n - 2;
        n = it;
      }
      n += 2;
    }
  }

  public final void replace(String workSpecId, String tag) {
    id.p_2.a(workSpecId);
    id.p_2.b(tag, workSpecId);
    // Every pair for the id is dropped before appending, so the id ends with exactly one pair,
    // placed last.
    removeWorkSpec(workSpecId);
    add(workSpecId, tag);
  }

  @Override
  public final c3.e_2 f() {
    int n = 3;
    // Only the first entry is checked; an empty list throws IndexOutOfBoundsException.
    if (((m3.a_2) this.entries.get(0)).c()) {
      n = 1;
    }
    List list = this.entries;
    if (n != 1) {
      return new n_2(list);
    } else {
      return new c3.j_2(1, list);
    }
  }

  @Override
  public final List g() {
    return this.entries;
  }

  @Override
  public final boolean i() {
    List list = this.entries;
    // True only for a single entry whose c() holds.
    return list.size() == 1 && ((m3.a_2) list.get(0)).c();
  }

}
