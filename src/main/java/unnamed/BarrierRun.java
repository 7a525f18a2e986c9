/*
 * Positions a barrier widget from the widgets it references. d() links the barrier's node h to one
 * side node of each referenced widget, and links the barrier's own two side nodes to h through m.
 * a() later takes the smallest or largest g among the linked nodes, adds the margin and passes the
 * result to h.c. e() copies h.g back onto the widget as P or Q. d() and e() do nothing for widgets
 * that are not a BarrierWidget, but a() casts without checking.
 */
package unnamed;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.solver.widgets.analyzer.WidgetRun;

import java.util.Iterator;

public class BarrierRun extends WidgetRun {
    public BarrierRun(ConstraintWidget widget) {
        super(widget);
    }

    /**
     * barrierType picks the side and the node group: 0 is LEFT and 1 is RIGHT on the d nodes, 2 is
     * TOP and 3 is BOTTOM on the e nodes. Referenced widgets whose X equals 8 are skipped unless
     * allowsGoneWidgets is true.
     */
    @Override // androidx.constraintlayout.solver.widgets.analyzer.WidgetRun
    public void d() {
        ConstraintWidget widget = this.b;
        if (!(widget instanceof BarrierWidget)) {
            return;
        }
        DependencyNode node = this.h;
        node.b = true;
        BarrierWidget barrierWidget = (BarrierWidget) widget;
        int type = barrierWidget.barrierType;
        boolean allowsGone = barrierWidget.allowsGoneWidgets;
        int index = 0;
        if (type == 0) {
            node.e = DependencyNode.Type.LEFT;
            while (index < barrierWidget.widgetCount) {
                ConstraintWidget referenced = barrierWidget.referencedWidgets[index];
                if (allowsGone || referenced.X != 8) {
                    DependencyNode referencedNode = referenced.d.h;
                    referencedNode.k.add(this.h);
                    this.h.l.add(referencedNode);
                }
                index++;
            }
            // Links h to the barrier widget's own h and i nodes through m, which adds the links in
            // the opposite direction to the loop above.
            m(this.b.d.h);
            m(this.b.d.i);
        } else if (type == 1) {
            node.e = DependencyNode.Type.RIGHT;
            while (index < barrierWidget.widgetCount) {
                ConstraintWidget referenced = barrierWidget.referencedWidgets[index];
                if (allowsGone || referenced.X != 8) {
                    DependencyNode referencedNode = referenced.d.i;
                    referencedNode.k.add(this.h);
                    this.h.l.add(referencedNode);
                }
                index++;
            }
            m(this.b.d.h);
            m(this.b.d.i);
        } else if (type == 2) {
            node.e = DependencyNode.Type.TOP;
            while (index < barrierWidget.widgetCount) {
                ConstraintWidget referenced = barrierWidget.referencedWidgets[index];
                if (allowsGone || referenced.X != 8) {
                    DependencyNode referencedNode = referenced.e.h;
                    referencedNode.k.add(this.h);
                    this.h.l.add(referencedNode);
                }
                index++;
            }
            m(this.b.e.h);
            m(this.b.e.i);
        } else if (type != 3) {
        } else {
            node.e = DependencyNode.Type.BOTTOM;
            while (index < barrierWidget.widgetCount) {
                ConstraintWidget referenced = barrierWidget.referencedWidgets[index];
                if (allowsGone || referenced.X != 8) {
                    DependencyNode referencedNode = referenced.e.i;
                    referencedNode.k.add(this.h);
                    this.h.l.add(referencedNode);
                }
                index++;
            }
            m(this.b.e.h);
            m(this.b.e.i);
        }
    }

    /**
     * Types 0 and 1 store h.g in P; every other type stores it in Q.
     */
    @Override // androidx.constraintlayout.solver.widgets.analyzer.WidgetRun
    public void e() {
        ConstraintWidget widget = this.b;
        if (!(widget instanceof BarrierWidget)) {
            return;
        }
        int type = ((BarrierWidget) widget).barrierType;
        if (type == 0 || type == 1) {
            this.b.P = this.h.g;
        } else {
            this.b.Q = this.h.g;
        }
    }

    @Override // androidx.constraintlayout.solver.widgets.analyzer.WidgetRun
    public void f() {
        this.c = null;
        this.h.b();
    }

    @Override // androidx.constraintlayout.solver.widgets.analyzer.WidgetRun
    public boolean k() {
        return false;
    }

    /**
     * Adds the given node to h.k and adds h to that node's l.
     */
    public final void m(DependencyNode dependencyNode) {
        this.h.k.add(dependencyNode);
        dependencyNode.l.add(this.h);
    }

    /**
     * Types 0 and 2 use the minimum of the linked g values and the other types use the maximum.
     * For example, with values 10, 30 and 20 and a margin of 4, type 0 gives 14 and type 1 gives
     * 34.
     */
    @Override // androidx.constraintlayout.solver.widgets.analyzer.WidgetRun
    public void a(LayoutState layoutState) {
        BarrierWidget barrierWidget = (BarrierWidget) this.b;
        int type = barrierWidget.barrierType;
        Iterator<DependencyNode> it = this.h.l.iterator();
        int max = 0;
        // -1 marks that no value has been seen yet. With no linked nodes, min stays -1 and max
        // stays 0, so the result is margin - 1 or margin.
        int min = -1;
        while (it.hasNext()) {
            int value = it.next().g;
            if (min == -1 || value < min) {
                min = value;
            }
            if (max < value) {
                max = value;
            }
        }
        if (type == 0 || type == 2) {
            this.h.c(min + barrierWidget.margin);
        } else {
            this.h.c(max + barrierWidget.margin);
        }
    }
}
