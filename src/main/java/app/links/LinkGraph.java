/*
 * Turns a stream of located points into a map of directed virtual links between cluster centroids.
 * update drives each step: it clears the links, drops stale clusters, adds the point to a cluster
 * and rebuilds path as one mean centroid per cluster in cluster order. Links are then added
 * between neighbouring centroids and around detected turns, and finally projected forward from the
 * last two centroids. clusters persists across calls while links and path are rebuilt, and
 * extendEnds must run last because it only extends links already in the map.
 */
package app.links;

import com.didi.flp.data_structure.GPSInternalWrapper;
import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.data_structure.VirtualLink;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.links.GeoUtils;

/**
 * Builds virtual links between clustered network locations.
 */
public class LinkGraph {

    /**
     * Keyed by linkId, which holds only timestamp, rounded direction and a suffix, so two links
     * with the same start timestamp and direction share a key and the later put replaces the
     * earlier.
     */
    public Map<String, VirtualLink> links = null;
    public List<NetLocation> path = null;
    public List<List<NetLocation>> clusters = null;

    public LinkGraph() {
        links = new ConcurrentHashMap<String, VirtualLink>();
        path = new CopyOnWriteArrayList<NetLocation>();
        clusters = new CopyOnWriteArrayList<List<NetLocation>>();
    }

    /**
     * Extends the links ending at the last two nodes; the extension gets
     * shorter as the time gap grows.
     */
    public final void extendEnds(List<NetLocation> path, long interval) {
        // With two nodes or fewer nothing is extended. An interval of 40 gives 700 - 200 = 500;
        // nearestTimeGap keeps the interval within 0..60, so the length stays within 400..700.
        if (path.size() > 2){
            double length = 700d - 5d * interval;

            //extend last node
            extendLinksFrom(path.get(path.size() - 1), length);

            //extend second-to-last node
            extendLinksFrom(path.get(path.size() - 2), length);
        }
    }

    /**
     * Time gap to the closest GPS fix of the last 60 seconds; 40 when no fixes are given.
     */
    public final long nearestTimeGap(NetLocation onode, List<GPSInternalWrapper> simpleFiltered) {
        long minT = 40;
        if (simpleFiltered != null && simpleFiltered.size() > 0) {
            // Once any fix is given the default drops to 0, so a list with no fix 0..60 older than
            // onode yields 0, which extendEnds turns into the longest extension, 700.
            minT = 0;
            double min = Float.MAX_VALUE;
            for (int i = simpleFiltered.size() - 1; i >= 0; --i) {
                // Only fixes up to 60 older than onode count; a newer fix's negative gap is skipped.
                long gap = onode.getTimeStamp() -  simpleFiltered.get(i).timeStamp;
                if (gap >= 0 && gap <= 60) {
                    double d = GeoUtils.distance(onode.getLon(), onode.getLat(), simpleFiltered.get(i).lon, simpleFiltered.get(i).lat);
                    // Picks the fix nearest in space, not in time: gaps 10 and 50 at distances 30
                    // and 5 give 50. The loop runs from the end with a strict test, so equal
                    // distances keep the higher index.
                    if (d < min) {
                        min = d;
                        minT = onode.getTimeStamp() - simpleFiltered.get(i).timeStamp;
                    }
                }
            }
        }
        return minT;
    }

    /**
     * Detect turns in a path. Nodes have value 0 for noTurn, -1 for invalid and 1 for turn
     */
    public final List<Integer> turnFlags(List<NetLocation> vpath) {

        // bearings gets one entry per consecutive node pair and delta one per consecutive bearing
        // pair; with the two leading -1 entries, flag has one entry per node for two or more
        // nodes, and flag[i] judges the bend at node i-1.
        List<Double> bearings = new ArrayList<>();
        List<Double> delta = new ArrayList<>();
        List<Integer> flag = new ArrayList<>();

        //two first nodes are invalid
        flag.add(-1);
        flag.add(-1);
        for (int i = 1; i < vpath.size(); ++i) {
            bearings.add( GeoUtils.bearing(vpath.get(i-1).getLon(), vpath.get(i-1).getLat(),
                                                    vpath.get(i).getLon(), vpath.get(i).getLat()));
        }
        for (int i = 1; i < bearings.size(); ++i) {
            delta.add(GeoUtils.angleDelta(bearings.get(i-1), bearings.get(i)));
            if (delta.size() < 2) {
                // A change of at least 20 in either direction marks a turn, e.g. a delta of -25
                // gives 1 and 12 gives 0.
                if (Math.abs(delta.get(delta.size()-1)) >= 20d) {
                    flag.add(1);
                } else {
                    flag.add(0);
                }
            } else {
                if (Math.abs(delta.get(delta.size()-1)) >= 20d) {
                    flag.add(1);
                } else if (Math.abs(delta.get(delta.size()-1) + delta.get(delta.size()-2)) >= 45d
                        && flag.get(flag.size() - 1) == 0) {
                    flag.add(1);
                } else {
                    flag.add(0);
                }
            }
        }
        return flag;
    }

    public List<NetLocation> getPath() {
        return path;
    }

    public final void removeStaleClusters(long nowT)
    {
        //remove clusters whose latest point is older than 300
        if (clusters != null && clusters.size() > 0) {
            List<List<NetLocation>> removeList = new ArrayList<>();
            for (List<NetLocation> cluster : clusters) {
                // minT ends as the newest timestamp in the cluster; with newest 1000, nowT 1301
                // gives 301 and the cluster is removed, while nowT 1300 keeps it.
                long minT = Long.MIN_VALUE;
                for (NetLocation sc : cluster) {
                    if (sc.getTimeStamp() > minT) {
                        minT = sc.getTimeStamp();
                    }
                }
                if (nowT - minT > 300) {
                    removeList.add(cluster);
                }
            }
            clusters.removeAll(removeList);
        }
    }


    public final List<NetLocation> clusterCentroids(List<List<NetLocation>> clusters)
    {
        List<NetLocation> cl = new ArrayList<>();
        for(List<NetLocation> crd: clusters) {
            // medianLon and medianLat are sums divided by the member count, giving the mean, e.g.
            // longitudes 10 and 12 give 11; the centroid carries the newest member timestamp.
            double medianLon = 0d;
            double medianLat = 0d;
            long ts = 0;
            for (NetLocation cd: crd) {
                medianLon += cd.getLon();
                medianLat += cd.getLat();
                if (cd.getTimeStamp() > ts) {
                    ts = cd.getTimeStamp();
                }
            }
            NetLocation centroid = new NetLocation();
            centroid.setLon(medianLon * 1d / (double)crd.size());
            centroid.setLat(medianLat * 1d / crd.size());
            centroid.setTimeStamp(ts);
            cl.add(centroid);
        }
        return cl;
    }

    public final VirtualLink projectLink(NetLocation p, double direction, double length)
    {
        // x takes the sine and y the cosine of the rounded direction, so 90 with length 500 gives
        // x 500 and y about 0.
        direction = (double)Math.round(direction * 1000d) / 1000d;
        double x = length * Math.sin(Math.toRadians(direction));
        double y = length * Math.cos(Math.toRadians(direction));
        double[] newCoord = GeoUtils.offsetPoint(p.getLon(), p.getLat(), x, y);
        NetLocation p1 = new NetLocation();
        // The endpoint is a new node rounded to five decimals, so extendLinksFrom's identity test
        // never matches a projected link again.
        p1.setLon(Math.round(newCoord[0] *100000d) / 100000d);
        p1.setLat(Math.round(newCoord[1] *100000d) / 100000d);
        VirtualLink res = createLink(p, p1);
        res.timeStamp = (p.tsIsValid()) ? p.getTimeStamp() : p1.getTimeStamp();
        // The _d suffix keeps a projected id apart from createLink's _c ids, so an extension does
        // not replace the link it came from.
        res.linkId = String.format("%d_%f_d", res.timeStamp, res.direction);
        return res;
    }

    public final List<List<NetLocation>> addToCluster(NetLocation latestP)
    {
        final double cTh = 20d;
        if (clusters == null) {
            clusters = new CopyOnWriteArrayList<>();
        }

        if (clusters.size() == 0) {
            List<NetLocation> l = new ArrayList<>();
            l.add(latestP);
            clusters.add(l);
            return clusters;
        } else {
            // First fit: the point joins the first cluster, in list order, holding any member
            // closer than 20, even if a later cluster is nearer; clusters are never merged, and a
            // point near none starts a new one.
            for (int i = 0; i < clusters.size(); ++i) {
                for (NetLocation q: clusters.get(i)) {
                    if (GeoUtils.distance(q.getLon(), q.getLat(), latestP.getLon(), latestP.getLat()) < cTh) {
                        clusters.get(i).add(latestP);
                        return clusters;
                    }
                }
            }
            List<NetLocation> l = new ArrayList<>();
            l.add(latestP);
            clusters.add(l);
            return clusters;
        }
    }

    /**
     * Add link to turn-node
     */
    public final void addTurnLinks(List<NetLocation> vPath, List<Integer> turnNodes)
    {
        // turnNodes is indexed like vPath and a 1 at i means the bend at node i-1; the two leading
        // -1 flags keep i at least 2 here, so i-2 exists.
        for (int i = 0; i < turnNodes.size(); ++i) {
            //we do not want to add link sibling to an invalid node
            if (turnNodes.get(i) == 0 || turnNodes.get(i) == -1) {
                continue;
            } else if ( GeoUtils.distance(vPath.get(i-1).getLon(), vPath.get(i-1).getLat(),
                              vPath.get(i).getLon(), vPath.get(i).getLat()) > 500d) {
                //wont link two turn-nodes that are too far away
                continue;
            } else {
                double ifLinkDir = GeoUtils.bearing(vPath.get(i-2).getLon(), vPath.get(i-2).getLat(), vPath.get(i-1).getLon(), vPath.get(i-1).getLat());
                double nowLinkDir = GeoUtils.bearing(vPath.get(i-1).getLon(), vPath.get(i-1).getLat(), vPath.get(i).getLon(), vPath.get(i).getLat());
                double projectLen = GeoUtils.distance(vPath.get(i-1).getLon(), vPath.get(i-1).getLat(), vPath.get(i).getLon(), vPath.get(i).getLat());
                // The sibling lies along the incoming bearing from node i-1, at the gap to node i
                // scaled by the cosine of meanAngle of the two bearings; links i-1 to sibling and
                // sibling to i are then added beside the neighbour links.
                double offset = projectLen * Math.cos(Math.toRadians(GeoUtils.meanAngle(ifLinkDir, nowLinkDir)));
                double x = offset * Math.sin(Math.toRadians(ifLinkDir));
                double y = offset * Math.cos(Math.toRadians(ifLinkDir));
                double[] newCoord = GeoUtils.offsetPoint(vPath.get(i-1).getLon(), vPath.get(i-1).getLat(), x, y);
                NetLocation sibling = new NetLocation();
                sibling.setLon(newCoord[0]);
                sibling.setLat(newCoord[1]);
                VirtualLink link1 = createLink(vPath.get(i-1), sibling);
                VirtualLink link2 = createLink(sibling, vPath.get(i));
                // Each link is stored only when the timestamp createLink chose is non-negative.
                if (link1.timeStamp >= 0) {
                    links.put(link1.linkId, link1);
                }
                if (link2.timeStamp >= 0) {
                    links.put(link2.linkId, link2);
                }
            }
        }
    }

    public final void extendLinksFrom(NetLocation node, double totalLen)
    {
        List<VirtualLink> ll = new ArrayList<>();

        for (Map.Entry<String, VirtualLink> entry: links.entrySet()) {
            // Matches by object identity, so only links ending at this very path node are
            // extended; each yields a link of length totalLen from node in the incoming link's
            // direction.
            if (entry.getValue().eNode == node) {
                ll.add(projectLink(node, entry.getValue().direction, totalLen));
            }
        }
        // New links are put only after the scan, so links just projected are not scanned in the
        // same pass.
        for (VirtualLink j: ll) {
            links.put(j.linkId, j);
        }
    }

    /**
     * Rebuilds the links from the new location.
     */
    public void update(NetLocation gpsl, List<GPSInternalWrapper> simpleFiltered)
    {
        // links is rebuilt from scratch on every call, while clusters carries over and is pruned
        // against the new timestamp.
        links.clear();
        long nowT = gpsl.getTimeStamp();
        removeStaleClusters(nowT);
        List<List<NetLocation>> updatedClusters = addToCluster(gpsl);
        path = clusterCentroids(updatedClusters);
        linkNeighbors(path);
        List<Integer> turnFlags = turnFlags(path);
        addTurnLinks(path, turnFlags);
        long endInterval = nearestTimeGap(gpsl, simpleFiltered);
        extendEnds(path, endInterval);
    }

    public final void linkNeighbors(List<NetLocation> path)
    {
        // Each interior node links back to i-1 and forward to i+1 when within 1000, so the first
        // and last nodes start no links here; fewer than three nodes skips the loop.
        for (int i = 1; i < path.size() - 1;) {
            if (GeoUtils.distance(path.get(i - 1).getLon(), path.get(i - 1).getLat(),
                    path.get(i).getLon(), path.get(i).getLat()) <= 1000d) {
                VirtualLink link = createLink(path.get(i), path.get(i - 1));
                if (link.direction >= 0f) {
                    links.put(link.linkId, link);
                }
            }
            if (GeoUtils.distance(path.get(i).getLon(), path.get(i).getLat(),
                    path.get(i + 1).getLon(), path.get(i + 1).getLat()) <= 1000d) {
                VirtualLink link2 = createLink(path.get(i), path.get(i + 1));
                if (link2.direction >= 0f) {
                    links.put(link2.linkId, link2);
                }
            }
            i = i + 1;
        }

        // Chords skipping one node end at the last two nodes with no distance limit, giving
        // extendEnds more incoming directions to project.
        if (path.size() >= 3) {
            VirtualLink link3 = createLink(path.get(path.size() - 3), path.get(path.size() - 1));
            if (link3.direction >= 0f) {
                links.put(link3.linkId, link3);
            }
        }
        if (path.size() >= 4) {
            VirtualLink link4 = createLink(path.get(path.size() - 4), path.get(path.size() - 2));
            if (link4.direction >= 0f) {
                links.put(link4.linkId, link4);
            }
        }
    }

    public Map<String, VirtualLink> getLinks() {
        return links;
    }

    public final VirtualLink createLink(NetLocation sNode, NetLocation eNode)
    {
        VirtualLink res = new VirtualLink();
        res.sNode = sNode;
        res.eNode = eNode;
        res.direction = (float)((double)Math.round(GeoUtils.bearing(sNode.getLon(), sNode.getLat(), eNode.getLon(), eNode.getLat()) * 1000d) / 1000d);
        res.timeStamp = (sNode.tsIsValid()) ? sNode.getTimeStamp() : eNode.getTimeStamp();
        // %f prints six decimals, so timestamp 120 and direction 45.123 give 120_45.123000_c; the
        // timestamp comes from sNode unless it is invalid, then from eNode.
        res.linkId = String.format("%d_%f_c", res.timeStamp, res.direction);
        return res;
    }
}
